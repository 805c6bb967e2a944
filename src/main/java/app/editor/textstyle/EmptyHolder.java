/*
 * A class with no fields and only a public no-argument constructor.
 */
package app.editor.textstyle;

public class EmptyHolder {
	
	public EmptyHolder() {}
}
