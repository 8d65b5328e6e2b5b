<?xml version="1.0" encoding="UTF-8"?>
<!-- Used by ImporterExporter "trin": turns the input file into the lexicon import format.
     In its plainest form the input already holds that format (root <lexicon>, as "out" writes it),
     and this stylesheet copies it through. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" indent="yes"/>
  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
