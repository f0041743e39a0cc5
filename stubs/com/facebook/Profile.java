// Stand-in for the Facebook SDK (com.facebook.Profile, obfuscated members): c() the current profile (none here), d() id, e() name.
package com.facebook;

public class Profile {
    private static Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile c() {
        return current;
    }

    public String d() {
        return id;
    }

    public String e() {
        return name;
    }
}
