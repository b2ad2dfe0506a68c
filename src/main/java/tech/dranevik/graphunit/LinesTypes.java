/*
 * Names the three orientations a line can take: vertical, horizontal, diagonal.
 */
package tech.dranevik.graphunit;

import java.io.Serializable;

public enum LinesTypes implements Serializable{
	VERTICAL,HORIZONTAL,DIAGONAL;
}
