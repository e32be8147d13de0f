package com.alnolix.ingedev.ui;

/**
 * Contains the source file information.
 */
public class Source {

	/**
	 * There are no setters, so the path and the generated flag are fixed at construction.
	 */
	private String name = null;
	private boolean generated = false;

	/**
	 * {@link Source} constructor.
	 * @param name file path.
	 * @param generated flag of generated file.
	 */
	public Source(String name, boolean generated) {
		this.name = name;
		this.generated = generated;
	}

	/**
	 * Get the file path.
	 * @return file path.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Check if file is generated or not.
	 * @return flag of generated file.
	 */
	public boolean isGenerated() {
		return this.generated;
	}
}
