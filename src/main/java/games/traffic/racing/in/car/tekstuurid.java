package games.traffic.racing.in.car;

/**
 * Slots of the race renderer's 17-texture loader: a texture is loaded at getValue()+1 and read
 * back from trahvitekstuurid[getValue()].
 */
public enum tekstuurid {
	/**
	 * The number is the slot index. The loader uses it plus 1, so bmw (6) loads at 7.
	 */
	trahv500 (0),
	trahv1000 (1),
	trahvtunnel (2),
	trahvdistance (3),
	haloBLUE (4),
	haloRED (5),
	bmw (6),
	bmwpol (7),
	kasivSormed (8),
	kasivRoolil (9),
	kasiproolil (10),
	kasipsormed (11);

	private int value;

	private tekstuurid(int value) {
	this.value = value;
	}

	public int getValue() {
		return this.value;
	}

}
