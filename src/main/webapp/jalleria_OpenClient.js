/* Open Client browser client. It is not part of this tree: this file only stands in its
   place for the pages the servlets build (ConnectionServlet, SessionServlet, LoadServlet). */
