package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * MIME headers of a message, in order; names match case-insensitively.
 */
public class MimeHeaders implements Serializable {

  private ArrayList _names = new ArrayList();
  private ArrayList _values = new ArrayList();

  public MimeHeaders() {
  }

  public void addHeader(String name, String value) {
    _names.add(name);
    _values.add(value);
  }

  /**
   * Replaces the first header of that name and removes the others, or adds one.
   */
  public void setHeader(String name, String value) {
    boolean set = false;
    for (int i = 0; i < _names.size(); i++) {
      if (((String)_names.get(i)).equalsIgnoreCase(name)) {
        if (set) {
          _names.remove(i);
          _values.remove(i--);
        }
        else {
          _values.set(i, value);
          set = true;
        }
      }
    }
    if (!set)
      addHeader(name, value);
  }

  /**
   * All values of the header, or null when there is none.
   */
  public String[] getHeader(String name) {
    ArrayList values = new ArrayList();
    for (int i = 0; i < _names.size(); i++) {
      if (((String)_names.get(i)).equalsIgnoreCase(name) && _values.get(i) != null)
        values.add(_values.get(i));
    }
    return values.size() == 0 ? null : (String[])values.toArray(new String[values.size()]);
  }
}
