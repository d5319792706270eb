/*
 * Plain holder for the class, method and line that Logger reports.
 */
package messengerapp.core;

class CallerInfo {
    public String className;
    public String methodName;
    public int lineNumber;
}
