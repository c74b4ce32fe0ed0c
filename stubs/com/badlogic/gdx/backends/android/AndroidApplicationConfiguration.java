// Stand-in for libgdx's Android backend configuration.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean e = true;
}
