/*
 * Navigation directions from the contact step. signatureSignAction builds an action for
 * R.id.signature_sign_action whose bundle carries contact and phone under those keys. The sign
 * step reads these back as SignatureSignFragmentArgs.
 */
package com.zalnerex.launcher.user.signature

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalnerex.launcher.user.R
import kotlin.Int
import kotlin.String

public class SignatureContactFragmentDirections private constructor() {
  /**
   * Being a data class, actions with equal contact and phone are equal.
   */
  private data class SignatureSignAction(
    public val contact: String,
    public val phone: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.signature_sign_action

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("contact", this.contact)
      result.putString("phone", this.phone)
      return result
    }
  }

  public companion object {
    public fun signatureSignAction(contact: String, phone: String): NavDirections =
        SignatureSignAction(contact, phone)
  }
}
