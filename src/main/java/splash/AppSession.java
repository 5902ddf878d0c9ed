package splash;

/** Process-wide launch state; while navigationBlocked is set the splash stays open. */
public final class AppSession {
    private static final AppSession INSTANCE = new AppSession();
    public boolean navigationBlocked;

    public static AppSession getInstance() {
        return INSTANCE;
    }
}
