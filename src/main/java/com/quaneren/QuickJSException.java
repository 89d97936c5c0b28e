/*
 * Unchecked exception whose two-string constructor builds the message as name, a newline, then
 * message, and keeps name for getName. The other constructors leave name null.
 */
package com.quaneren;

public class QuickJSException
  extends RuntimeException
{
  private String name;
  
  public QuickJSException(String name, String message)
  {
    super(name + "\n" + message);
    this.name = name;
  }
  
  public String getName()
  {
    return this.name;
  }

  public QuickJSException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public QuickJSException(Throwable cause)
  {
    super(cause);
  }
}
