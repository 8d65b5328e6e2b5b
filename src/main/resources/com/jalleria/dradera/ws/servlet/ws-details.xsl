<?xml version="1.0" encoding="UTF-8"?>
<!-- The web service list and details page (GET /ws/ and /ws/{alias}) from the XML WebServicesServlet builds -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>
  <xsl:template match="/web-services">
    <html>
      <head><title>DRADERA Web Services</title></head>
      <body>
        <h1>DRADERA Web Services</h1>
        <xsl:for-each select="web-service">
          <h2><a href="{/web-services/base-url}{@alias}"><xsl:value-of select="@alias"/></a></h2>
          <p><xsl:value-of select="description"/></p>
          <p><a href="{/web-services/base-url}{@alias}?wsdl">WSDL</a></p>
          <table border="1">
            <tr><th>Function</th><th>Description</th></tr>
            <xsl:for-each select="function">
              <tr><td><xsl:value-of select="@alias"/></td><td><xsl:value-of select="description"/></td></tr>
            </xsl:for-each>
          </table>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
