/*
 * Stand-in for an obfuscated JSON object of an outside library: the app only creates it, puts
 * values and hands it to Gson, so a map does that work.
 */
package b.a.a;

import java.util.LinkedHashMap;

public class e_2 extends LinkedHashMap<String, Object> {
}
