/*
 * Checks AppHolder's lookups on one holder: a value set by put3 wins over mark3, and a key neither
 * set nor marked returns itself.
 */
package app.core.index;

import static org.junit.Assert.assertEquals;

import app.core.index.remap.table.holder.AppHolder;
import org.junit.Test;

public class AppHolderTest {
    @Test
    public void mappingWinsOverMarkAndNegativesPassThrough() {
        AppHolder holder = new AppHolder();
        holder.put3(5, 2);
        holder.mark3(5);
        holder.mark3(7);
        holder.mark3(-3);
        holder.put3(1, 8);
        assertEquals(2, holder.get3(5));
        assertEquals(8, holder.get3(1));
        // A key that is only marked gives -1 from get3, but the marked negative key -3 still
        // returns itself.
        assertEquals(-1, holder.get3(7));
        assertEquals(9, holder.get3(9));
        assertEquals(-3, holder.get3(-3));
        assertEquals(7, holder.get4(7));
    }
}
