// Stand-in for Android's "AndroidKeyStore" security provider (the keystore daemon), which
// Robolectric lacks: keys are kept in this process, and each generated EC key gets a certificate
// chain whose leaf carries the key attestation extension with the caller's challenge, signed by a
// stand-in attestation root.
package hosts

import android.security.keystore.KeyGenParameterSpec
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Imitates Android's "AndroidKeyStore" in this process: Generator makes a P-256 pair, whatever
 * curve or size the KeyGenParameterSpec asks for, signs its attested leaf with a lazily made root
 * key, and stores key, leaf and root under the spec's alias, where Store reads them.
 */
class AndroidKeyStoreProvider : Provider(NAME, "1.0", "AndroidKeyStore stand-in") {
  init {
    put("KeyStore.$NAME", Store::class.java.name)
    put("KeyPairGenerator.EC", Generator::class.java.name)
  }

  /** The key store: entries by alias. */
  class Store : KeyStoreSpi() {
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}

    override fun engineContainsAlias(alias: String) = entries.containsKey(alias)

    override fun engineDeleteEntry(alias: String) {
      entries.remove(alias)
    }

    override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
        entries[alias]?.certificateChain

    override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.certificate

    override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.privateKey

    override fun engineAliases() = Collections.enumeration(entries.keys)

    override fun engineSize() = entries.size

    override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)

    override fun engineIsCertificateEntry(alias: String) = false

    /**
     * Always null here, unlike Android's key store, which reports when the entry was made.
     */
    override fun engineGetCreationDate(alias: String): Date? = null

    override fun engineGetCertificateAlias(cert: Certificate): String? =
        entries.entries.firstOrNull { it.value.certificate == cert }?.key

    /**
     * Android's key store can import a private key with its chain; this stub only holds generated
     * keys.
     */
    override fun engineSetKeyEntry(a: String, k: Key, p: CharArray?, c: Array<out Certificate>?) =
        throw UnsupportedOperationException("keys are generated inside the key store")

    override fun engineSetKeyEntry(a: String, k: ByteArray, c: Array<out Certificate>?) =
        throw UnsupportedOperationException("keys are generated inside the key store")

    override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
        throw UnsupportedOperationException("no certificate entries")

    override fun engineStore(stream: OutputStream?, password: CharArray?) =
        throw UnsupportedOperationException("the key store is not exported")
  }

  /** EC keys on P-256, stored under the spec's alias with their attestation chain. */
  class Generator : KeyPairGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null

    override fun initialize(keysize: Int, random: SecureRandom?) =
        throw IllegalArgumentException("a KeyGenParameterSpec is required")

    override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
      spec = params as? KeyGenParameterSpec ?: throw IllegalArgumentException("not a KeyGenParameterSpec: $params")
    }

    override fun generateKeyPair(): KeyPair {
      val spec = checkNotNull(spec) { "not initialized" }
      val pair = ecKeyPair()
      // Android attests a key only when given a challenge; this stub attests each one, with an
      // empty challenge when none is set.
      val challenge = spec.attestationChallenge ?: ByteArray(0)
      // KeyDescription: versions, software security level, the challenge, no unique id, no lists.
      val description =
          der(0x30, int(3), der(0x0a, byteArrayOf(0)), int(4), der(0x0a, byteArrayOf(0)),
              der(0x04, challenge), der(0x04), der(0x30), der(0x30))
      val extension = der(0xa3, der(0x30, der(0x30, oid(ATTESTATION_OID), der(0x04, description))))
      val leaf = certificate("Android Keystore Key", pair.public, "Attestation Root", root.private, extension)
      entries[spec.keystoreAlias] = KeyStore.PrivateKeyEntry(pair.private, arrayOf(leaf, rootCertificate))
      return pair
    }
  }

  companion object {
    private const val NAME = "AndroidKeyStore"
    private const val ATTESTATION_OID = "1.3.6.1.4.1.11129.2.1.17"
    private const val ECDSA_SHA256_OID = "1.2.840.10045.4.3.2"
    /**
     * Entries live only in this process's memory, shared by every Store, whereas Android keeps
     * them across restarts.
     */
    private val entries = ConcurrentHashMap<String, KeyStore.PrivateKeyEntry>()
    private val root by lazy { ecKeyPair() }
    private val rootCertificate by lazy {
      certificate("Attestation Root", root.public, "Attestation Root", root.private, ByteArray(0))
    }

    /** Adds the provider, as Android does at process start; a copy from another sandbox is replaced. */
    fun install() {
      if (Security.getProvider(NAME)?.javaClass == AndroidKeyStoreProvider::class.java) return
      Security.removeProvider(NAME)
      Security.addProvider(AndroidKeyStoreProvider())
    }

    private fun ecKeyPair(): KeyPair =
        KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

    private fun certificate(
        subject: String,
        key: PublicKey,
        issuer: String,
        issuerKey: PrivateKey,
        extensions: ByteArray,
    ): Certificate {
      val algorithm = der(0x30, oid(ECDSA_SHA256_OID))
      val validity = der(0x30, der(0x17, "700101000000Z".toByteArray()), der(0x17, "491231235959Z".toByteArray()))
      val tbs =
          der(0x30, der(0xa0, int(2)), int(System.nanoTime()), algorithm, name(issuer), validity,
              name(subject), key.encoded, extensions)
      val signature = Signature.getInstance("SHA256withECDSA").run { initSign(issuerKey); update(tbs); sign() }
      val encoded = der(0x30, tbs, algorithm, der(0x03, byteArrayOf(0), signature))
      return CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(encoded))
    }

    private fun name(commonName: String) =
        der(0x30, der(0x31, der(0x30, oid("2.5.4.3"), der(0x0c, commonName.toByteArray()))))

    private fun int(value: Long) = der(0x02, BigInteger.valueOf(value).toByteArray())

    private fun oid(dotted: String): ByteArray {
      val arcs = dotted.split('.').map { it.toLong() }
      val body = (listOf(arcs[0] * 40 + arcs[1]) + arcs.drop(2)).flatMap { arc ->
        val groups = generateSequence(arc) { (it shr 7).takeIf { rest -> rest > 0 } }.map { (it and 0x7f).toInt() }
        groups.toList().reversed().let { g -> g.mapIndexed { i, b -> (if (i < g.size - 1) b or 0x80 else b).toByte() } }
      }
      return der(0x06, body.toByteArray())
    }

    /** One DER element: tag, definite length, then the parts. */
    private fun der(tag: Int, vararg parts: ByteArray): ByteArray {
      val body = parts.fold(ByteArray(0)) { all, part -> all + part }
      val length =
          if (body.size < 0x80) byteArrayOf(body.size.toByte())
          else BigInteger.valueOf(body.size.toLong()).toByteArray().dropWhile { it == 0.toByte() }
              .let { byteArrayOf((0x80 or it.size).toByte()) + it.toByteArray() }
      return byteArrayOf(tag.toByte()) + length + body
    }
  }
}
