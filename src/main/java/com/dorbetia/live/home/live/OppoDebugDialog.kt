/*
 * Builds a two-item debug menu with MaterialDialog. One item starts an upload through a new
 * OppoViewModel. The other decrypts a fixed Base64 payload with AES and logs the result. Each
 * choice runs inside the click callback, and show() only displays the dialog that was set up when
 * the Builder was constructed.
 */
package com.dorbetia.live.home.live

import android.content.Context
import android.util.Base64
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.library.log.L
import com.dorbetia.live.home.viewmodel.OppoViewModel
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object OppoDebugDialog {
    
    
    class Builder(val context: Context) {

        companion object {
            private const val TAG = "OppoDebugDialog"
        }
        
        val builder = MaterialDialog.Builder(context)
                .items("uploadActiveData", "aesDecode")
                .itemsCallback { _, itemView, position, text ->
                    if (text == "uploadActiveData") {
                        // The view model is local to this tap, so nothing from it is kept between
                        // uploads.
                        val viewModel = OppoViewModel()
                        viewModel.uploadActiveData()
                    } else if (text == "aesDecode") {
                        val decodedString = aesDecode("rNLyBtRKUUxAfYRBzlSll3nOlrf+AqFYwlSCJOSlvKekGYEpbzwGkmb851x3YF7N6BKERNTK9Y0Mka3Z/2q+hcH1VlGQRvm/8HAH/N8+wEQ=")
                        L.d(TAG) { "aesDecode: $decodedString" }
                    }
                }
        
        fun show(): MaterialDialog {
            return builder.show()
        }

        /**
         * Decodes both arguments from Base64, decrypts with AES/ECB/PKCS5Padding and builds a
         * String in the platform default charset with CR and LF removed. Any failure, such as bad
         * Base64, a key of invalid AES length or bad padding, prints the stack trace and returns
         * null.
         */
        private fun aesDecode(encodeString: String, base64Key: String = "XGAXicVG5GMBsx5bueOe4w=="): String? {
            try {
                val encryptedData = Base64.decode(encodeString, Base64.DEFAULT);
                val skey = SecretKeySpec(Base64.decode(base64Key, Base64.DEFAULT), "AES");
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skey);
                val originString = String(cipher.doFinal(encryptedData))
                    .replace("\r", "")
                    .replace("\n", "");
                return originString
            } catch (throwable: Throwable) {
                throwable.printStackTrace();
                return null;
            }
        }
    }
}
