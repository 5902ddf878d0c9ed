package androidx.appcompat.graphics.drawable;

/**
 * Compiler-made string concatenation helper named by DBManager.
 */
public final class a_2 {

    public static String b(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
