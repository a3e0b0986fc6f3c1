/*
 * Encrypts or decrypts a whole stream with DES, using a key built from a fixed string, then copies
 * from input to output and closes both. CredentialsLoader uses this class in both directions, so
 * the key must stay the same between writing a file and reading it.
 */
package org.mineno.mailutilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Encryptor {
    private String KEY = "KEY_HERE";

    public void encrypt(InputStream input, OutputStream output) throws Throwable{
        encryptOrDecrypt(KEY, Cipher.ENCRYPT_MODE, input, output);
    }

    public void decrypt(InputStream input, OutputStream output) throws Throwable{
        encryptOrDecrypt(KEY, Cipher.DECRYPT_MODE, input, output);
    }

    private void encryptOrDecrypt(String key, int mode, InputStream input, OutputStream output) throws Throwable{
        // DESKeySpec uses the first eight bytes of the key in the platform-default encoding and
        // throws InvalidKeyException if there are fewer.
        final DESKeySpec keySpec = new DESKeySpec(key.getBytes());

        final SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = factory.generateSecret(keySpec);

        final Cipher cipher = Cipher.getInstance("DES");
        if(mode == Cipher.ENCRYPT_MODE){
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // Encryption filters the input side and decryption filters the output side; either
            // way, bytes move from input to output.
            CipherInputStream cipherInputStream = new CipherInputStream(input, cipher);
            doCopy(cipherInputStream, output);
        }else if(mode == Cipher.DECRYPT_MODE){
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            CipherOutputStream cipherOutputStream = new CipherOutputStream(output, cipher);
            doCopy(input, cipherOutputStream);
        }
    }

    private void doCopy(InputStream is, OutputStream os) throws IOException {

        byte[] bytes = new byte[64];

        int numBytes;

        while ((numBytes = is.read(bytes)) != -1) {

            os.write(bytes, 0, numBytes);

        }

        os.flush();

        // Closing the cipher stream runs the final cipher step, which writes or checks the last
        // padded block.
        os.close();

        is.close();

    }
}
