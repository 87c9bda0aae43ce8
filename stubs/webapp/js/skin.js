// Stand-in (stubs/) for the skin's script: the plain skin has none.
