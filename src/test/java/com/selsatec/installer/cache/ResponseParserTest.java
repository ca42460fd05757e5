/*
 * Feeds cabinet-list JSON replies through ResponseParser and checks what the CabinetParser
 * singleton holds afterwards. Both command numbers fill the same lists. Because both parsers are
 * singletons, the second reply's assertions depend on the first reply having been parsed earlier
 * in the same test.
 */
package com.selsatec.installer.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selsatec.installer.e.base.CabinetParser;
import com.selsatec.installer.entity.CabinetBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The station's cabinet list (1402, and 1121 for the distribution room): each cabinet's channel
 * string "port=addr,addr;..." becomes its module addresses (65536 * port + addr), and the cabinets
 * are kept all together and by cabinet type, without what an earlier reply held.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds one cabinet element whose boxId also serves as its name. The channel string is pasted
     * into mdlStr unescaped, so it must not contain quotes.
     */
    private static String cabinet(String boxId, int type, String channels) {
        return "{\"boxId\":\"" + boxId + "\",\"logicNo\":\"GW0001\",\"type\":" + type + ",\"name\":\"" + boxId
                + "\",\"mdlStr\":\"" + channels + "\"}";
    }

    @Test
    public void cabinetListIsDecodedAndFiledByType() {
        // Worked addresses: B1 "0=1,2;1=3,4" gives 1 and 2 from port 0, then 65536+3=65539 and
        // 65540 from port 1. B2 "2=5,6" gives 131072+5=131077 and 131078.
        String first = "{\"result\":0,\"data\":[" + cabinet("B1", 1, "0=1,2;1=3,4") + "," + cabinet("B2", 2, "2=5,6") + "]}";
        ResponseParser.getInstance().parseResponse(context, 1121, null, first);
        CabinetParser cabinets = CabinetParser.getInstance();
        // getCabinets10 holds every cabinet whatever its type, while getCabinets1 and getCabinets2
        // hold only type 1 and type 2.
        assertEquals(2, cabinets.getCabinets10().size());
        assertEquals(1, cabinets.getCabinets1().size());
        CabinetBean incoming = cabinets.getCabinets1().get(0);
        assertEquals("B1", incoming.getCabinetName());
        assertEquals(Arrays.asList(1, 2, 65539, 65540), incoming.getAddressList());
        assertEquals(Arrays.asList(131077, 131078), cabinets.getCabinets2().get(0).getAddressList());

        // The next reply replaces the lists.
        String second = "{\"result\":0,\"data\":[" + cabinet("B3", 2, "0=7,8") + "]}";
        ResponseParser.getInstance().parseResponse(context, 1402, null, second);
        assertEquals(1, cabinets.getCabinets10().size());
        // The type-1 list is emptied even though the second reply carries no type-1 cabinet, so
        // earlier cabinets are cleared rather than appended to.
        assertTrue(cabinets.getCabinets1().isEmpty());
        assertEquals("B3", cabinets.getCabinets2().get(0).getCabinetName());
    }
}
