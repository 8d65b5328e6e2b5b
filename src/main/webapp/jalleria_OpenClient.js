// DRADERA Open Client browser script, plainest form: the product's browser client is not in the tree.
// It only holds the dradera object that the pages built by the server set their values on.
var dradera = window.dradera || {};
dradera.config = dradera.config || {};
