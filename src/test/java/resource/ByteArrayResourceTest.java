package resource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteArrayResourceTest {

    @Test
    public void sizeIsArrayLength() {
        assertEquals(5, new ByteArrayResource(new byte[5]).getSize());
    }
}
