/*
 * Parses the XML carried by a scanned barcode and turns the attributes of a PrintLetterBarcodeData
 * element into a ModelFarmerRegistration. decode wraps the text in a reader and sets up a SAX
 * XMLReader whose entity resolver hands back empty input. It registers a fresh QRCodeXMLHandler,
 * parses, and then reads the handler's result. startElement does all the work: it upper-cases each
 * attribute, builds one address string and fills the model. decode returns null for empty input or
 * any parse failure, and also when no matching element appears.
 */
package com.fenvivio.msp.pc.parser.decoder;

import android.text.TextUtils;

import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.BufferedReader;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class DecodeBarcode implements Constants.XMLTag {

  /**
   * Only startElement does anything here; the other overrides just defer to DefaultHandler. If
   * several matching elements appear, the last one processed decides the result.
   */
  private static class QRCodeXMLHandler extends DefaultHandler {

    /**
     * Stays null until a matching element is seen, which is how decode reports "no registration
     * data found".
     */
    private ModelFarmerRegistration _instance;

    public ModelFarmerRegistration getObject() {
      return _instance;
    }

    @Override
    public void startDocument() throws SAXException {
      super.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
      super.endDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      super.startElement(uri, localName, qName, attributes);
      // The element name is matched on qName ignoring case, so "printletterbarcodedata" also
      // matches; the namespace URI is not checked.
      if (qName.equalsIgnoreCase("PrintLetterBarcodeData")) {
        try {
          // Assigned first so that if a later step throws, getObject still returns this empty
          // model rather than null.
          _instance = new ModelFarmerRegistration();

          // getValue gives null for an absent attribute; the isEmpty guards below treat null and
          // "" alike and leave such values untouched.
          final String uid = attributes.getValue("uid");
          final String name = attributes.getValue("name");
          final String co = attributes.getValue("co");
          final String gender = attributes.getValue("gender");
          final String dist = attributes.getValue("dist");
          final String vtc = attributes.getValue("vtc");
          final String subdist = attributes.getValue("subdist");
          final String pc = attributes.getValue("pc");
          String house = attributes.getValue("house");
          String street = attributes.getValue("street");
          String lm = attributes.getValue("lm");
          String loc = attributes.getValue("loc");
          String po = attributes.getValue("po");
          final String state = attributes.getValue("state");
          String yob = attributes.getValue("yob");

          String uid_ = uid;
          String name_ = name;
          String co_ = co;
          String gender_ = gender;
          String dist_ = dist;
          String vtc_ = vtc;
          String subdist_ = subdist;
          String pc_ = pc;
          String house_ = house;
          String street_ = street;
          String lm_ = lm;
          String loc_ = loc;
          String po_ = po;
          String state_ = state;
          String yob_ = yob;

          if (!TextUtils.isEmpty(uid_)) {
            uid_ = uid_.toUpperCase();
          }

          if (!TextUtils.isEmpty(name_)) {
            name_ = name_.toUpperCase();
          }

          if (!TextUtils.isEmpty(co_)) {
            co_ = co_.toUpperCase();
          }

          if (!TextUtils.isEmpty(gender_)) {
            // Keeps only the first character, e.g. "male" becomes "M"; the isEmpty guard ensures
            // length is at least 1, so substring(0, 1) cannot fail.
            gender_ = gender_.toUpperCase().substring(0, 1);
          }

          if (!TextUtils.isEmpty(dist_)) {
            dist_ = dist_.toUpperCase();
          }

          if (!TextUtils.isEmpty(vtc_)) {
            vtc_ = vtc_.toUpperCase();
          }

          if (!TextUtils.isEmpty(subdist_)) {
            subdist_ = subdist_.toUpperCase();
          }

          if (!TextUtils.isEmpty(pc_)) {
            pc_ = pc_.toUpperCase();
          }

          if (!TextUtils.isEmpty(house_)) {
            house_ = house_.toUpperCase();
          }

          if (!TextUtils.isEmpty(street_)) {
            street_ = street_.toUpperCase();
          }

          if (!TextUtils.isEmpty(lm_)) {
            lm_ = lm_.toUpperCase();
          }

          if (!TextUtils.isEmpty(loc_)) {
            loc_ = loc_.toUpperCase();
          }

          if (!TextUtils.isEmpty(po_)) {
            po_ = po_.toUpperCase();
          }

          if (!TextUtils.isEmpty(state_)) {
            state_ = state_.toUpperCase();
          }

          if (!TextUtils.isEmpty(yob_)) {
            yob_ = yob_.toUpperCase();
          }

          // Joins house, street, lm, loc and po in that fixed order, skipping empty parts, with a
          // comma after each part except po. For example, house "12" and loc "MAIN" with the rest
          // empty give "12,MAIN,", and all-empty input gives "".
          StringBuilder temp = new StringBuilder();

          if (!TextUtils.isEmpty(house_)) {
            temp.append(house_).append(",");
          }
          if (!TextUtils.isEmpty(street_)) {
            temp.append(street_).append(",");
          }
          if (!TextUtils.isEmpty(lm_)) {
            temp.append(lm_).append(",");
          }
          if (!TextUtils.isEmpty(loc_)) {
            temp.append(loc_).append(",");
          }
          if (!TextUtils.isEmpty(po_)) {
            temp.append(po_);
          }
          final String address = temp.toString();
          try {
            co_ = co_.split(":")[1].trim();
          } catch (Exception e) {
            Logger.log(e);
            try {
              co_ = co_.split("S/O")[1].trim();
            } catch (Exception e1) {
              try {
                co_ = co_.substring(co_.indexOf(" 1"));
              } catch (Exception e2) {
                Logger.log(e2);
              }
            }
          }
          // Arguments are positional and must follow the ModelFarmerRegistration constructor's
          // order; this replaces the empty instance created at the top of this block.
          _instance = new ModelFarmerRegistration(
              name_,
              null,
              null,
              Utils.calculateAge(yob_),
              gender_,
              uid_,
              state_,
              dist_,
              subdist_,
              vtc_,
              pc_,
              address,
              false,
              "AD",
              false,
              null,
              null
          );
          // The same upper-cased state and district are stored again through the name setters, in
          // addition to the constructor arguments.
          _instance.setStateName(state_);
          _instance.setDistrictName(dist_);
        } catch (Exception e) {
          // A failure is logged and swallowed so the SAX parse keeps going; _instance keeps
          // whatever it was last assigned.
          Logger.log(e);
        }
      }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
      super.endElement(uri, localName, qName);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
      super.characters(ch, start, length);
    }

  }

  /**
   * Null or empty input returns null without building a parser.
   */
  public static ModelFarmerRegistration decode(String code) {
    if (TextUtils.isEmpty(code)) {
      return null;
    }
    try {
      // A new handler for each call means no result carries over between scans.
      QRCodeXMLHandler handler = new QRCodeXMLHandler();
      StringReader barcodeVal = new StringReader(code);
      final BufferedReader buffReader = new BufferedReader(barcodeVal);
      InputSource inputSrc = new InputSource(buffReader);

      SAXParserFactory spf = SAXParserFactory.newInstance();
      SAXParser sp = spf.newSAXParser();

      XMLReader xr = sp.getXMLReader();
      // External entities in the scanned data are never resolved
      xr.setEntityResolver(new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
          return new InputSource(new StringReader(""));
        }
      });
      xr.setContentHandler(handler);
      // parse runs synchronously, so the handler already holds its result when it returns.
      xr.parse(inputSrc);

      return handler.getObject();
    } catch (Exception e) {
      // Any parser setup or malformed-XML error is logged and ends in a null return.
      Logger.log(e);
    }
    return null;
  }
}
