package game;

import java.util.StringTokenizer;

/**
 * Helper class that represents notes associated with a cell.
 */
public final class Notes {

    /**
     * The notes are stored as a collection of bits in a short, where each bit represents whether
     * a note is present.
     */
    public final short bits;

    /**
     * An empty collection of notes.
     */
    public static final Notes EMPTY = new Notes();

    /** Constructs an empty collection of notes. */
    public Notes() {
        bits = 0;
    }

    /** Constructs a collection of notes from the given short. */
    public Notes(short bits) {
        this.bits = bits;
    }

    /**
     * Parses the notes in the given string, according to the given notes type.
     */
    public static Notes parse(int notesType, String notesString) {
        // Null, empty or "-" input gives an empty mask.
        int bits = 0;
        if (notesString != null && !notesString.equals("") && !notesString.equals("-")) {
            // Type 1 is a comma list of digits, e.g. "1,3,9" sets bits 0, 2 and 8, giving 261.
            if (notesType == 1) {
                // Comma-separated note values, each one converted to its bit.
                StringTokenizer st = new StringTokenizer(notesString, ",");
                while (st.hasMoreTokens()) {
                    String token = st.nextToken();
                    // A "-" token is skipped; a non-numeric token throws NumberFormatException.
                    if (!token.equals("-")) bits |= 1 << (Integer.parseInt(token) - 1);
                }
            } else {
                // Any other type stores the mask itself as a decimal number.
                bits = Integer.parseInt(notesString);
            }
        }

        // Narrowed to short; nine note bits fit easily within its 16 bits.
        return new Notes((short) bits);
    }

    public boolean isEmpty() {
        return bits == 0;
    }

    /**
     * Returns these notes with the given number (1 to 9) added.
     */
    public Notes add(int number) {
        return new Notes((short) (bits | 1 << (number - 1)));
    }

    /**
     * Appends a string representation of this collection of notes to the given builder.
     */
    public void appendTo(StringBuilder out) {
        // Writes the mask in decimal followed by a separator, e.g. "261|".
        out.append(bits).append("|");
    }

}
