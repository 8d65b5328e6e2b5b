/* Open Client lite client. It is not part of this tree: this file only stands in its place
   for the loader page (LoadServlet). */
