/*
 * Declares a SAX-style parser that reads a document from a Reader into a SaxHandler, with hooks
 * for name-value pairs and CDATA starts.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

import org.xml.sax.SAXException;

public interface XmlParser {

    void onNameValue(String name, String value);

    void startCDATA();

    void parseDocument(Reader reader, SaxHandler handler) throws IOException, SAXException;

}
