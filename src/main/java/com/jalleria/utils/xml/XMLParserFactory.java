/*
 * Builds four shared parser factories once, in the static blocks run at class load: SAX and DOM,
 * each in a non-validating, non-namespace-aware form and in a validating, namespace-aware form.
 * Every factory then passes through restrictExternalEntities, which switches off external general
 * and parameter entities and XInclude and turns on secure processing. The getters create a new
 * parser from the matching factory on each call, and the boolean variants only pick between them.
 */
package com.jalleria.utils.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import javax.xml.XMLConstants;

/**
 * Factory to build XML Parsers for including SAX / DOM parsers in namespace aware/non-namespace aware mode to avoid multiple use of
 * ParserFactory
 *
 */

public class XMLParserFactory {


    /**
     * SAX Parser in non-validating configuration
     */
    static SAXParserFactory saxNoneValidatingParserFactory = null;

    /**
     * SAX Parser in validating configuration
     */
    static SAXParserFactory saxValidatingParserFactory = null;

    /**
     * DOM Parser in non-validating configuration
     */
    static DocumentBuilderFactory docNoneValidatingDocumentBuilderFactory = null;

    /**
     * DOM Parser in validating configuration
     */
    static DocumentBuilderFactory docValidatingDocumentBuilderFactory = null;


    static {
        /* Build SAX non Validating Parser */

        saxNoneValidatingParserFactory = SAXParserFactory.newInstance() ;
        saxNoneValidatingParserFactory.setNamespaceAware(false);
        saxNoneValidatingParserFactory.setValidating(false);
        // Passes false, so the external-DTD loading switch is also turned off for this
        // non-validating factory.
        restrictExternalEntities(saxNoneValidatingParserFactory, false);

        /* Build DOM non Validating Parser */

        docNoneValidatingDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
        docNoneValidatingDocumentBuilderFactory.setNamespaceAware(false);
        docNoneValidatingDocumentBuilderFactory.setValidating(false);
        restrictExternalEntities(docNoneValidatingDocumentBuilderFactory, false);

    }
    static {
        /* Build SAX Validating Parser */

        saxValidatingParserFactory = SAXParserFactory.newInstance() ;

        saxValidatingParserFactory.setNamespaceAware(true); // never forget this


        saxValidatingParserFactory.setValidating(true); // nor this
        // Passes true, so external DTD loading keeps the parser's default for this validating
        // factory.
        restrictExternalEntities(saxValidatingParserFactory, true);




        /* Build DOM Validating Parser */

        docValidatingDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
        docValidatingDocumentBuilderFactory.setNamespaceAware(true); // never forget this!
        docValidatingDocumentBuilderFactory.setValidating(true);
        restrictExternalEntities(docValidatingDocumentBuilderFactory, true);


    }

    /**
     * Feature URIs that a parser does not know are skipped by setFeatureIfSupported, so the result
     * depends on the JAXP implementation; the Apache load-external-dtd feature is set only for
     * non-validating factories.
     */
    private static void restrictExternalEntities(SAXParserFactory factory, boolean validating) {
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
        if (!validating)
            setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        setFeatureIfSupported(factory, XMLConstants.FEATURE_SECURE_PROCESSING, true);
        // XInclude processing is off as well, so include elements are left as ordinary elements.
        factory.setXIncludeAware(false);
    }

    /**
     * Same settings as the SAX overload, applied to a DOM factory.
     */
    private static void restrictExternalEntities(DocumentBuilderFactory factory, boolean validating) {
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
        setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
        if (!validating)
            setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        setFeatureIfSupported(factory, XMLConstants.FEATURE_SECURE_PROCESSING, true);
        factory.setXIncludeAware(false);
    }

    /**
     * Swallows any exception from setFeature, such as an unrecognised or unsupported feature, so
     * one missing feature neither stops the others nor fails class initialisation.
     */
    private static void setFeatureIfSupported(SAXParserFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (Exception e) {
            // feature not supported by this parser implementation
        }
    }

    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (Exception e) {
            // feature not supported by this parser implementation
        }
    }





    /**
     * Each call returns a new parser; the shared factory is not changed after class load.
     */
    public static SAXParser GetNonValidatingSAXParser() throws Exception  {


        return saxNoneValidatingParserFactory.newSAXParser();
    }




    public static DocumentBuilder GetNonValidatingDocumentBuilder()  throws Exception {


            return docNoneValidatingDocumentBuilderFactory.newDocumentBuilder();


    }



    public static SAXParser GetValidatingSaxParser() throws Exception {


        return saxValidatingParserFactory.newSAXParser();
    }




    public static DocumentBuilder GetValidatingDocumentBuilder()  throws Exception {


            return docValidatingDocumentBuilderFactory.newDocumentBuilder();


    }


    /**
     * Chooses between the validating and non-validating DOM builders; the SAX variant below works
     * the same way.
     */
    public static DocumentBuilder GetDocumentBuilder(boolean bValidating) throws Exception {
        if (bValidating)
            return GetValidatingDocumentBuilder();
        return GetNonValidatingDocumentBuilder();
    }


    public static SAXParser GetSAXParser(boolean bValidating) throws Exception {
        if (bValidating)
            return GetValidatingSaxParser() ;
        return GetNonValidatingSAXParser();
    }
}
