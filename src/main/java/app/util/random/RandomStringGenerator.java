package app.util.random;

import app.bootstrap.StringDecryptor;

import java.util.Random;

public final class RandomStringGenerator {
    public static final RandomStringGenerator INSTANCE = new RandomStringGenerator();

    public final String randomString(int length) {
        String characters = StringDecryptor.decrypt("");
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < length && !characters.isEmpty(); index++) {
            buffer.append(characters.charAt(random.nextInt(characters.length())));
        }
        return buffer.toString();
    }
}
