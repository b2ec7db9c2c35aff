// Stand-in for the 2D engine's entity interface: the z-index the code sets and reads.
package org.anddev.andengine.d;

public interface c_2 {
	void d(int zIndex); // sets the z-index
	int j(); // the z-index
}
