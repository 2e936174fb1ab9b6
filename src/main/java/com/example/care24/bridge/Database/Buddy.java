package com.example.care24.bridge.Database;

/**
 * A contact saved in the local buddy table.
 */
public class Buddy {
    private final String name;

    public Buddy(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
