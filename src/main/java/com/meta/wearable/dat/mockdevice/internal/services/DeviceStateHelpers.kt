/*
 * Builds a fixed protobuf DeviceState snapshot for a simulated device. fakeDeviceState fills two
 * Battery values, one for the device and one for the case, and passes them with fixed thermal,
 * hot-car, mount and hinge values to serializeCommonDeviceState. That method assembles the
 * top-level message and hands each sub-message to a small converter. Each call builds a new
 * message, and no state is kept between calls.
 */
package com.meta.wearable.dat.mockdevice.internal.services

import com.google.protobuf.ByteString
import com.lorletix.snappmanager.DeviceStateOuterClass.DeviceState

internal class DeviceStateHelpers {
  companion object {

    internal fun fakeDeviceState(): DeviceState {
      // Device battery: 75 with charging on, so the message carries level 75 and CHARGING.
      val battery = Battery(
        stateOfCharge = 75L,
        isCharging = true,
        temperature = 25L,
        voltage = 4200L,
        displayMode = Battery.DisplayMode.PERCENTAGE,
        incompatibleChargerDetected = false,
      )
      // Case battery: 85 and not charging, so the case message gets level 85 and isCharging false.
      val caseBattery = Battery(
        stateOfCharge = 85L,
        isCharging = false,
        temperature = 23L,
        voltage = 3800L,
        displayMode = Battery.DisplayMode.PERCENTAGE,
        incompatibleChargerDetected = false,
      )

      // isMounted false is turned into DOFF, and the hinge is reported OPEN.
      return serializeCommonDeviceState(
        battery = battery,
        caseBattery = caseBattery,
        thermalState = DeviceState.ThermalState.ThermalHealthState.NORMAL,
        hotCarOccurred = false,
        isMounted = false,
        hingeState = DeviceState.HingeState.OPEN,
      )
    }

    /**
     * Only the battery, case battery, thermal, hot-car, mount and hinge fields depend on the
     * arguments. Every hardware check and the LED check are set to ok whatever the input.
     */
    private fun serializeCommonDeviceState(
      battery: Battery,
      caseBattery: Battery,
      thermalState: DeviceState.ThermalState.ThermalHealthState,
      hotCarOccurred: Boolean,
      isMounted: Boolean,
      hingeState: DeviceState.HingeState,
    ): DeviceState {
      // Serialize fields into battery / case battery sub-messages of DeviceState
      return DeviceState.newBuilder()
        .setHwState(
          DeviceState.HardwareState.newBuilder()
            .setSpeakerOk(true)
            .setMicrophoneOk(true)
            .setMcuOk(true)
            .setImuOk(true)
            .setDspOk(true)
            .setCaptouchOk(true))
        .setLed(DeviceState.LEDState.newBuilder().setLedOk(true))
        .setBattery(serializeBattery(battery))
        .setCaseBattery(serializeCaseBatteryState((caseBattery)))
        .setThermal(serializeThermalState(thermalState))
        .setHotCarEventOccurred(hotCarOccurred)
        .setMount(serializeMountState(isMounted))
        .setHinge(hingeState)
        .build()
    }

    /**
     * Each Long field is narrowed with toInt(); for example, voltage 4200L becomes 4200. Health is
     * always NORMAL, and displayMode and incompatibleChargerDetected are not used for the device
     * battery.
     */
    private fun serializeBattery(battery: Battery): DeviceState.BatteryState {
      return DeviceState.BatteryState.newBuilder()
        .setLevel(battery.stateOfCharge.toInt())
        .setCharge(
          if (battery.isCharging) DeviceState.BatteryState.ChargingState.CHARGING
          else DeviceState.BatteryState.ChargingState.NOT_CHARGING
        )
        .setHealth(DeviceState.BatteryHealthState.NORMAL)
        .setTemperature(battery.temperature.toInt())
        .setVoltage(battery.voltage.toInt())
        .build()
    }

    /**
     * Unlike the device battery, the case message holds charging as a plain boolean and maps
     * displayMode to a scale through toScale(). Its firmware version and serial number are bytes
     * copied from constant strings, so they are the same on every call.
     */
    private fun serializeCaseBatteryState(battery: Battery): DeviceState.CaseBatteryState {
      return DeviceState.CaseBatteryState.newBuilder()
        .setLevel(battery.stateOfCharge.toInt())
        .setIsCharging(battery.isCharging)
        .setScale(battery.displayMode.toScale())
        .setIncompatibleChargerDetected(battery.incompatibleChargerDetected)
        .setHealth(DeviceState.BatteryHealthState.NORMAL)
        .setFwVersion(ByteString.copyFrom("123456789".toByteArray()))
        .setSerialNumber(ByteString.copyFrom("TEST12345678".toByteArray()))
        .build()
    }

    /**
     * Wraps the given health value in a ThermalState message and sets nothing else.
     */
    private fun serializeThermalState(state: DeviceState.ThermalState.ThermalHealthState) =
      DeviceState.ThermalState.newBuilder().setHealth(state).build()

    /**
     * true maps to DON and false to DOFF. The caller passes its isMounted flag here.
     */
    private fun serializeMountState(isDonned: Boolean) =
      if (isDonned) DeviceState.MountState.DON else DeviceState.MountState.DOFF
  }
}
