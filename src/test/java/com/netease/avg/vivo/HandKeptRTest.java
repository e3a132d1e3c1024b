/*
 * Checks that the R class kept by hand in this package gives each resource the same number that
 * aapt2 assigned when linking. The first test loads R.txt into a map keyed by "type/name". It then
 * walks every nested class of R by reflection and collects each field whose number differs. The
 * second test checks that R classes in three other packages give the same numbers for three sample
 * resources.
 */
package com.netease.avg.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The hand-kept R against the table that aapt2 linked (its R.txt): no number may differ. */
public class HandKeptRTest {

    @Test
    public void everyLinkedNameKeepsItsHandKeptNumber() throws Exception {
        // The aapt.rtxt system property overrides the path; the relative default is resolved
        // against the working directory the tests run in.
        Path rTxt = Paths.get(System.getProperty("aapt.rtxt", "target/aapt/R.txt"));
        Map<String, Integer> table = new HashMap<>();
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            String[] p = line.split(" ", 4);               // int <type> <name> <value>
            // Lines starting with int[] fail the first-word test, and "int styleable" lines hold
            // indices into an attribute array rather than resource numbers, so both are left out
            // of the table.
            if (p.length == 4 && p[0].equals("int") && !p[1].equals("styleable")) {
                // Integer.decode reads the 0x-prefixed hex value, e.g. 0x7f0e0001 gives
                // 2131623937, and trim drops a trailing carriage return or blank.
                table.put(p[1] + "/" + p[2], Integer.decode(p[3].trim()));
            }
        }
        int same = 0;
        List<String> wrong = new ArrayList<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                // The key joins the nested class's simple name and the field name, e.g.
                // string/app_name, to match the keys built from R.txt; styleable fields never
                // match, so getInt is never reached for their int[] fields.
                Integer linked = table.get(type.getSimpleName() + "/" + f.getName());
                if (linked == null) {
                    continue;                                  // not defined in res yet: its number stays reserved
                }
                // linked unboxes here, so values are compared rather than Integer identity;
                // getInt(null) reads the static field.
                if (linked == f.getInt(null)) {
                    same++;
                } else {
                    wrong.add(String.format("%s/%s: R 0x%08x, table 0x%08x",
                            type.getSimpleName(), f.getName(), f.getInt(null), linked));
                }
            }
        }
        // Every mismatch is collected first, so the failure message lists them all rather than
        // only the first.
        assertEquals("numbers that differ: " + wrong, 0, wrong.size());
        // Stops a vacuous pass, e.g. an R.txt with no usable lines, which would leave both the
        // table and wrong empty.
        assertTrue("nothing compared", same > 0);
    }

    @Test
    public void generatedPackageRClassesShareTheNumbers() {
        assertEquals(R.mipmap.ic_launcher, com.netease.avg.a13.R.mipmap.ic_launcher);
        assertEquals(R.xml.file_paths, com.netease.a13.R.xml.file_paths);
        assertEquals(R.attr.actionBarSize, androidx.appcompat.R.attr.actionBarSize);
    }
}
