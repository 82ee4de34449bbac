package viet.dev.apps.hotgirlhd.secrets

import android.app.Activity
import android.content.Context
import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.system.exitProcess
import viet.dev.apps.hotgirlhd.PrefKey
import viet.dev.apps.hotgirlhd.PrefStore
import viet.dev.apps.hotgirlhd.app.MyApplication

class SecretUtils {

    // --- encrypted strings ---
    private var secretA = ""
    private var secretC = ""
    private var secretD = ""
    private var secretE = ""
    private var secretF = ""
    private var secretG = ""
    private var secretH = ""
    private var secretI = ""
    private var secretJ = ""
    private var secretK = ""
    private var secretL = ""
    private var secretM = ""
    private var secretN = ""
    private var secretO = ""
    private var secretP = ""
    private var secretQ = ""
    private var secretR = ""
    private var secretS = ""
    private var secretT = ""
    private var secretU = ""
    private var secretV = ""
    private var secretW = ""
    private var secretX = ""
    private var secretY = ""
    private var secretZ = ""

    private var testDeviceId: String? = null
    private var testDeviceCheck = -1           // -1 unchecked, 0 not a test device, 1 test device

    private var keySpec: SecretKeySpec? = null
    private var ivSpec: IvParameterSpec? = null

    companion object {
        init {
            runCatching {
                System.loadLibrary("native-helper")
            }
        }

        @Volatile
        private var INSTANCE: SecretUtils? = null

        @JvmStatic
        fun getSharedInstance(): SecretUtils {
            if (INSTANCE == null) {
                synchronized(SecretUtils::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = SecretUtils()
                    }
                }
            }
            return INSTANCE ?: SecretUtils()
        }

        @JvmStatic
        private external fun d(context: Context, obfuscate: Boolean): String?

        @JvmStatic
        private external fun f(
            context: Context,
            charset: Charset,
            index: Int,
            input: String?
        ): Array<Any>?

        @JvmStatic
        private external fun g(
            data: ByteArray,
            secretKeySpec: SecretKeySpec,
            ivParameterSpec: IvParameterSpec,
            mode: Int
        ): ByteArray?
    }

    // Loads the IV and key from the native helper; exits the app when they are unavailable.
    private fun loadKeys(context: Context) {
        if (ivSpec == null || keySpec == null) {
            val keysArray = f(context, StandardCharsets.UTF_8, -1, null)
            if (keysArray == null || keysArray.size != 2) {
                exitApp(context)
                return
            }
            if (keysArray[0] is IvParameterSpec) {
                ivSpec = keysArray[0] as IvParameterSpec
            }
            if (keysArray[1] is SecretKeySpec) {
                keySpec = keysArray[1] as SecretKeySpec
            }
        }
    }


    private fun exitApp(context: Context) {
        runCatching {
            if (context is Activity) context.finish()
            exitProcess(0)
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun buildKey(context: Context, isProduction: Boolean): String {
        return getSecretE(context) + (if (isProduction) getSecretI(context) else getSecretH(context))
    }

    //-------------C---------------//
    fun getSecretC(context: Context): String {
        if (secretC.isEmpty()) {
            secretC = decrypt(context, "")
        }
        return secretC
    }

    //-------------E---------------//
    fun getSecretE(context: Context): String {
        if (secretE.isEmpty()) {
            secretE = decrypt(context, "")
        }
        return secretE
    }

    //-------------F---------------//
    fun getSecretF(context: Context): String {
        if (secretF.isEmpty()) {
            secretF = decrypt(context, "")
        }
        return secretF
    }

    //-------------G---------------//
    fun getSecretG(context: Context): String {
        if (secretG.isEmpty()) {
            secretG = decrypt(context, "")
        }
        return secretG
    }

    //-------------H---------------//
    fun getSecretH(context: Context): String {
        if (secretH.isEmpty()) {
            secretH = decrypt(context, "")
        }
        return secretH
    }

    //-------------I---------------//
    fun getSecretI(context: Context): String {
        if (secretI.isEmpty()) {
            secretI = decrypt(context, "")
        }
        return secretI
    }

    //-------------J---------------//
    fun getSecretJ(context: Context): String {
        if (secretJ.isEmpty()) {
            secretJ = decrypt(context, "")
        }
        return secretJ
    }

    //-------------K---------------//
    fun getSecretK(context: Context): String {
        if (secretK.isEmpty()) {
            secretK = decrypt(context, "")
        }
        return secretK
    }

    //-------------L---------------//
    fun getSecretL(context: Context): String {
        if (secretL.isEmpty()) {
            secretL = decrypt(context, "")
        }
        return secretL
    }

    //-------------M---------------//
    fun getSecretM(context: Context): String {
        if (secretM.isEmpty()) {
            secretM =
                decrypt(
                    context,
                    ""
                )
        }
        return secretM
    }

    //-------------N---------------//
    fun getSecretN(context: Context): String {
        if (secretN.isEmpty()) {
            secretN = decrypt(context, "")
        }
        return secretN
    }

    //-------------O---------------//
    fun getSecretO(context: Context): String {
        if (secretO.isEmpty()) {
            secretO = decrypt(context, "")
        }
        return secretO
    }

    //-------------P---------------//
    fun getSecretP(context: Context): String {
        if (secretP.isEmpty()) {
            secretP = decrypt(context, "")
        }
        return secretP
    }

    //-------------Q---------------//
    fun getSecretQ(context: Context): String {
        if (secretQ.isEmpty()) {
            secretQ = decrypt(context, "")
        }
        return secretQ
    }

    //-------------U---------------//
    fun getSecretU(context: Context): String {
        if (secretU.isEmpty()) {
            secretU = decrypt(context, "")
        }
        return secretU
    }

    //-------------V---------------//
    fun getSecretV(context: Context): String {
        if (secretV.isEmpty()) {
            secretV = decrypt(context, "")
        }
        return secretV
    }

    //-------------W---------------//
    fun getSecretW(context: Context): String {
        if (secretW.isEmpty()) {
            secretW = decrypt(context, "")
        }
        return secretW
    }


    fun updateTestDeviceId(deviceId: String?): Boolean {
        if (deviceId != null && deviceId.isNotEmpty() && deviceId != getTestDeviceId()
        ) {
            testDeviceId = deviceId
            testDeviceCheck = -1 // reset
            return true
        }
        return false
    }

    // Entries are separated by '$'; entries starting with '_' are skipped.
    fun isTestDevice(context: Context): Boolean {
        if (testDeviceCheck == -1) {
            testDeviceCheck = 0
            val devices = getTestDeviceId()
            if (!devices.isNullOrEmpty()) {
                val list = Pattern.compile("\\$").split(devices, 0)
                if (!list.isNullOrEmpty()) {
                    for (item in list) {
                        if (item.startsWith("_")) continue
                        val deviceId = decryptWith(context, item, false)
                        if (deviceId == MyApplication.getAndroidDeviceId()) {
                            testDeviceCheck = 1
                            break
                        }
                    }
                }
            }
        }
        return testDeviceCheck == 1
    }


    private fun getTestDeviceId(): String? {
        if (testDeviceId == null) {
            runCatching {
                testDeviceId = PrefStore.getInstance().getString(PrefKey.ERC_ID_TEST_DEVICE)
            }.onFailure {
                it.printStackTrace()
            }
        }
        return testDeviceId
    }


    fun resolveNativeString(context: Context, isProduction: Boolean): String? {
        return d(context, isProduction)
    }

    fun decrypt(context: Context, text: String): String {
        return decryptWith(context, text, true)
    }

    fun decryptWith(context: Context, text: String, exitOnFailure: Boolean): String {
        return try {
            loadKeys(context)
            if (ivSpec == null || keySpec == null) return ""
            g(
                data = Base64.decode(text, Base64.DEFAULT),
                secretKeySpec = keySpec!!,
                ivParameterSpec = ivSpec!!,
                mode = (Cipher.DECRYPT_MODE)
            )?.toString(StandardCharsets.UTF_8) ?: run { if (exitOnFailure) exitApp(context); "" }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (exitOnFailure) exitApp(context)
            ""
        }
    }

    fun isDecryptedEmpty(
        context: Context,
        key: String,
        nameIndex: Int,
        firstChar: String
    ): Boolean {
        return if (nameIndex == -1 && firstChar.isEmpty()) decrypt(
            context,
            key
        ).isEmpty() else
            f(context, StandardCharsets.UTF_8, nameIndex, if (firstChar.isNotEmpty()) firstChar else null)?.takeIf {
                it.size == 2 && it[0] is IvParameterSpec && it[1] is SecretKeySpec
            }?.let {
                runCatching {
                    g(
                        data = Base64.decode(key, Base64.DEFAULT),
                        secretKeySpec = it[1] as SecretKeySpec,
                        ivParameterSpec = it[0] as IvParameterSpec,
                        mode = (Cipher.DECRYPT_MODE)
                    )?.toString(StandardCharsets.UTF_8) ?: ""
                }.onFailure {
                    it.printStackTrace()
                }.getOrDefault("")
            }?.isEmpty() ?: run {
                exitApp(context)
                true
            }
    }

    fun initCheck(context: Context) {
        decrypt(context, "")
    }

}
