/*
 * Three direction constants with no other behaviour.
 */
package app.voip.model;

public enum Direction {
	ORIGIN,
	DOWN,
	UP
}
