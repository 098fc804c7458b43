/*
 * Makes identifiers: random UUID strings for new record keys, and random alphanumeric strings of a
 * given length drawn from a SecureRandom. The last two methods only forward to the first two.
 */
package cn.telvefen.thirdapp.util;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * 编号工具：新记录的主键，以及文件名里的随机字符
 */
public class IdUtil {

    private static final String CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 新的全局唯一编号
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /**
     * length 个随机字母或数字
     */
    public static String generateRandom(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from the 62 letters and digits; length 0 gives an
            // empty string, and a negative length makes the StringBuilder constructor throw.
            builder.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }

    public static String generateUuid() {
        return generateId();
    }

    public static String randomString(int length) {
        return generateRandom(length);
    }
}
