/*
 * Lists the four directions an arrow can point: right, left, up, down.
 */
package tech.dranevik.graphunit;

import java.io.Serializable;

public enum ArrowTypes implements Serializable{
    RIGHT,LEFT,UP,DOWN
}
