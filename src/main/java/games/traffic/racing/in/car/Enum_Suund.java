/*
 * getValue returns 0 to 3, matching declaration order.
 */
package games.traffic.racing.in.car;

public enum Enum_Suund {
	ParemPP (0),
	ParemVP (1),
	VasakPP (2),
	VasakVP (3);

	private int value;

	private Enum_Suund(int value) {
	this.value = value;
	}

	public int getValue() {
		return this.value;
	}

}
