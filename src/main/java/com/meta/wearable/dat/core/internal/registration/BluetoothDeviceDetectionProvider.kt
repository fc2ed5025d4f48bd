/*
 * Reports whether any bonded Bluetooth device lists a fixed service UUID, publishing the answer as
 * a Boolean state flow. After start registers a receiver for adapter state and bond state
 * broadcasts, each broadcast re-scans the bonded devices under a shared lock, and the flow changes
 * only when the result differs. stop clears the started flag, forces the flow to false and
 * unregisters the receiver. Refreshes that arrive after stop do nothing because they check the
 * started flag first.
 */
package com.meta.wearable.dat.core.internal.registration

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.facebook.debug.log.BLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.UUID

/**
 * Bluetooth device detection provider that looks among bonded devices for one exposing the target
 * service UUID.
 */
internal class BluetoothDeviceDetectionProvider(private val context: Context) : DeviceDetectionProvider {

  companion object {
    private const val TAG = "DAT:CORE:BluetoothDeviceDetection"
    private val TARGET_UUID = UUID.fromString("8B0D2687-42A4-44CB-9436-FBA3B9B96DE2")
  }

  /**
   * The as? cast leaves both the manager and the adapter null when no Bluetooth service exists,
   * and checkForTargetDevices then reports false.
   */
  private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
  private val bluetoothAdapter = bluetoothManager?.adapter

  /**
   * Starts at false, so collectors see no device until the first refresh.
   */
  private val _deviceAvailabilityStream = MutableStateFlow(false)
  override val deviceAvailabilityStream: Flow<Boolean> = _deviceAvailabilityStream.asStateFlow()

  /**
   * Volatile so that reads outside the lock see the latest value; it is written only inside
   * synchronized blocks.
   */
  @Volatile override var isStarted = false
    private set

  private val lock = Any()

  /**
   * Both handled actions trigger a full re-scan rather than reading the broadcast's extras; the
   * logged adapter state is for diagnostics only.
   */
  private val bluetoothReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      intent ?: return
      when (intent.action) {
        BluetoothAdapter.ACTION_STATE_CHANGED -> {
          val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
          BLog.d(TAG, "Bluetooth adapter state changed: $state")
          refreshDeviceAvailability()
        }
        BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
          BLog.d(TAG, "Device bond state changed")
          refreshDeviceAvailability()
        }
      }
    }
  }

  /**
   * Matches only against the UUIDs the platform already holds for the device, and a null array
   * counts as no match. Any exception, including a missing permission, is logged and treated as no
   * match, so one bad device does not abort the scan.
   */
  private fun isTargetDevice(device: BluetoothDevice): Boolean {
    try {
      val deviceUuids = device.uuids
      if (deviceUuids != null) {
        for (deviceUuid in deviceUuids) {
          if (deviceUuid.uuid == TARGET_UUID) {
            return true
          }
        }
      }

      BLog.d(TAG, "Device ${device.name} (${device.address}) does not match target criteria")
      return false
    } catch (e: SecurityException) {
      BLog.w(TAG, "Security exception while checking device ${device.address}", e)
      return false
    } catch (e: Exception) {
      BLog.w(TAG, "Exception while checking device ${device.address}", e)
      return false
    }
  }

  private fun refreshDeviceAvailability() {
    synchronized(lock) {
      // Ignores broadcasts delivered after stop, which would otherwise set the flow back to true.
      if (!isStarted) return

      val wasAvailable = _deviceAvailabilityStream.value
      val isCurrentlyAvailable = checkForTargetDevices()

      if (wasAvailable != isCurrentlyAvailable) {
        BLog.d(TAG, "Device availability changed: $wasAvailable -> $isCurrentlyAvailable")
        _deviceAvailabilityStream.value = isCurrentlyAvailable
      }
    }
  }

  /**
   * Checks that an adapter exists, then that it is enabled, then the bonded devices, and returns
   * true on the first match; with Bluetooth off it returns false without reading the bonded set.
   * Calling it directly does not update the flow.
   */
  override fun checkForTargetDevices(): Boolean {
    if (bluetoothAdapter == null) {
      BLog.w(TAG, "Bluetooth adapter not available")
      return false
    }

    if (!bluetoothAdapter.isEnabled) {
      BLog.d(TAG, "Bluetooth is disabled")
      return false
    }

    try {
      // Reading bondedDevices can throw SecurityException without the Bluetooth permission; the
      // catch below turns that into false.
      val bondedDevices = bluetoothAdapter.bondedDevices
      BLog.d(TAG, "Checking ${bondedDevices.size} bonded devices")

      for (device in bondedDevices) {
        if (isTargetDevice(device)) {
          BLog.d(TAG, "Found target device: ${device.name} (${device.address})")
          return true
        }
      }

      BLog.d(TAG, "No target devices found among bonded devices")
      return false
    } catch (e: SecurityException) {
      BLog.e(TAG, "Security exception while checking bonded devices", e)
      return false
    } catch (e: Exception) {
      BLog.e(TAG, "Exception while checking bonded devices", e)
      return false
    }
  }

  /** Start Bluetooth device detection. */
  override fun start() {
    // Shares the lock with stop, so two start calls register the receiver only once.
    synchronized(lock) {
      if (isStarted) {
        BLog.w(TAG, "BluetoothDeviceDetectionProvider already started")
        return
      }

      BLog.d(TAG, "Starting Bluetooth device detection")
      isStarted = true

      val filter = IntentFilter().apply {
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
      }

      context.registerReceiver(bluetoothReceiver, filter)
    }

    // Runs an initial scan so the flow reflects devices that are already bonded, without waiting
    // for a broadcast; it rechecks isStarted under the lock, so a stop in between leaves the flow
    // false.
    refreshDeviceAvailability()
  }

  /** Stop Bluetooth device detection. */
  override fun stop() {
    synchronized(lock) {
      if (!isStarted) {
        BLog.w(TAG, "BluetoothDeviceDetectionProvider not started")
        return
      }

      BLog.d(TAG, "Stopping Bluetooth device detection")
      isStarted = false

      // Set directly so collectors see false after stop, even if a matching device is still
      // bonded.
      _deviceAvailabilityStream.value = false

      // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
      // that exception is logged rather than propagated.
      try {
        context.unregisterReceiver(bluetoothReceiver)
      } catch (e: IllegalArgumentException) {
        BLog.w(TAG, "Bluetooth receiver was not registered", e)
      }
    }
  }
}
