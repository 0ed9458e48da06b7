/*
 * Declares OptionEntry with no fields, methods or constructors of its own.
 */
package com.bririlia.entry;

public class OptionEntry {

}
