// Stand-in for Glide's Glide class; nothing of it is used.
package com.bumptech.glide;

public class b {
}
