// Stand-in (stubs/) for the browser-side client's time zone data: none.
