/*
 * Carries the contact and phone strings into the signing step through a Bundle. toBundle writes
 * them under the keys "contact" and "phone", and fromBundle reads them back. fromBundle throws
 * IllegalArgumentException when either key is absent or holds null, so a built instance always has
 * two non-null strings.
 */
package com.zalnerex.launcher.user.signature

import android.os.Bundle
import androidx.navigation.NavArgs
import java.lang.IllegalArgumentException
import kotlin.String
import kotlin.jvm.JvmStatic

public data class SignatureSignFragmentArgs(
  public val contact: String,
  public val phone: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("contact", this.contact)
    result.putString("phone", this.phone)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SignatureSignFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(SignatureSignFragmentArgs::class.java.classLoader)
      val __contact : String?
      if (bundle.containsKey("contact")) {
        __contact = bundle.getString("contact")
        // A key that is present but holds null is rejected just like a missing key.
        if (__contact == null) {
          throw IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contact\" is missing and does not have an android:defaultValue")
      }
      val __phone : String?
      if (bundle.containsKey("phone")) {
        __phone = bundle.getString("phone")
        if (__phone == null) {
          throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      return SignatureSignFragmentArgs(__contact, __phone)
    }
  }
}
