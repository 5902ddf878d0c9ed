/*
 * Holds one history row: the puzzle id, a finish flag that PuzzleGame reads as 0 or 1, the time
 * used and the creation time.
 */
package history;

public final class HistoryEntity {
    public int puzzleId;
    public long finish;
    public long useTime;
    public long created;

    @Override
    public final String toString() {
        return "HistoryEntity{" +
                "puzzle_id=" + this.puzzleId +
                ", finish=" + this.finish +
                ", use_time=" + this.useTime +
                ", created=" + this.created +
                "}";
    }
}
