-- Lexicon tables (com.jalleria.product.lexicon), plain SQL for Derby, PostgreSQL or MariaDB.
-- lx_lexiconstrings: every text, base strings and translations alike.
-- lx_meanings: meaning texts; mid 0 is "No meaning defined", added by the lexicon itself.
-- lx_referencestrings: links a base string (rstid) in a language to a text (ltid) and a meaning (mid).
-- lx_sequence: one row, the next free id (added by the lexicon when missing).
create table lx_lexiconstrings (
  tid integer not null primary key,
  text varchar(2000) not null
);

create table lx_meanings (
  mid integer not null primary key,
  meaning varchar(2000) not null
);

create table lx_referencestrings (
  langcode varchar(32) not null,
  rstid integer not null,
  ltid integer not null,
  mid integer not null,
  primary key (langcode, rstid, ltid, mid)
);

create table lx_sequence (
  next_sequence_number bigint not null
);
