/*
 * Pair of counters for groups and points, both starting at zero.
 */
package com.ibm.varpg.parts;

class GroupPointInfo {
	int _numGroups = 0;
	int _numPoints = 0;
}
