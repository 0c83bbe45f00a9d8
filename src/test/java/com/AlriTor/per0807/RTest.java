/*
 * Checks that the compiled R class matches what aapt2 generates, by building the resources and
 * then comparing each public field of R's public nested classes, by name and value, with the
 * generated R.java.
 */
package com.AlriTor.per0807;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
    private static void aapt2(String... args) throws Exception {
        // The test stops here if aapt2 exits with a nonzero code, so R.java is never read after a
        // failed build.
        assertEquals(0, new ProcessBuilder(args).inheritIO().start().waitFor());
    }

    @Test
    public void resourcesGetTheIdsOfR() throws Exception {
        // The zip written here is the input for the link step, so compile must run first.
        aapt2("aapt2", "compile", "--dir", "src/main/res", "-o", "target/res.zip");
        aapt2("aapt2", "link", "-o", "target/app.apk", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "--manifest", "src/main/AndroidManifest.xml", "--java", "target", "target/res.zip");
        String made = Files.readString(Path.of("target/com/AlriTor/per0807/R.java"));
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The format pads the value to eight hex digits, so 2131034112 must appear as "
                // name=0x7f010000;". The field name serves as the failure message.
                assertTrue(field.getName(), made.contains(String.format(" %s=0x%08x;", field.getName(), field.getInt(null))));
            }
        }
    }
}
