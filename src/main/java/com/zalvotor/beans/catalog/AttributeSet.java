/*
 * Mutable bean that holds an attribute set's id, its name and a nested Attributes object, each
 * read and written through plain getters and setters.
 */
package com.zalvotor.beans.catalog;

public class AttributeSet {
	private String id;
	private String name;
	private Attributes attributes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

	/**
	 * Declares no fields or methods, so an instance carries no data of its own.
	 */
	public static class Attributes {
	}
}
