package time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void formatsMillisecondsAsMinutesAndHours() {
        TimeFormatter formatter = new TimeFormatter(1);
        assertEquals("01:05", formatter.format(65_999));
        assertEquals("1:00:07", formatter.format(3_607_000));
    }
}
