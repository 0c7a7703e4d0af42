/*
 * Declares an empty final class with no fields or methods.
 */
package com.ibm.varpg.guiruntime.engine;

public final class PrintJob
{
}
