/*
 * Declares no fields, methods or constructors, so it carries no state or behaviour.
 */
package app.collage.editor.handlers;

public class EmptyPlaceholder {

}
