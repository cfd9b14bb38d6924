// Adapter: R8 name of Glide Priority -> real enum com.bumptech.glide.Priority
package com.bumptech.glide;

public final class e_2 {
    public static final Priority HIGH = Priority.HIGH;

    private e_2() {
    }
}
