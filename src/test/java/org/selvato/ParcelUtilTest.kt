/*
 * Writes an ACDCLogsResponseSuccess with a null descriptor into a Parcel and reads it back,
 * checking the null, package name and timestamp survive.
 */
package org.selvato

import android.os.Parcel
import com.meta.wearable.acdc.sdk.ACDCLogsResponseSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelUtilTest {
  @Test
  fun payloadWithNullFileDescriptorCrossesAParcel() {
    val parcel = Parcel.obtain()
    ACDCLogsResponseSuccess(null, "com.example.app", 42L).writeToParcel(parcel, 0)
    parcel.setDataPosition(0)

    val read = ACDCLogsResponseSuccess.CREATOR.createFromParcel(parcel)

    assertNull(read.logsPfd)
    assertEquals("com.example.app", read.packageName)
    assertEquals(42L, read.timestamp)
    // Zero bytes left shows the reader consumed exactly what the writer wrote.
    assertEquals(0, parcel.dataAvail())
    parcel.recycle()
  }
}
